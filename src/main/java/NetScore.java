/*
 * Talks to score scripts on the server, found relative to the applet's code base. Each getter
 * opens a URL, reads a fixed number of text lines and returns them only if all of them arrived.
 * `set` sends a game, an encoded name and a score. `set(Main)` must run first; otherwise the
 * code-base lookup throws inside the try and the call reports failure.
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class NetScore {

	private static Main parent = null;

	private NetScore() {
	}

	public static void set(Main parent) {
		NetScore.parent = parent;
	}

	/**
	 * `readLine` gives null once the stream ends, so a reply with fewer lines than asked for makes
	 * the whole result null.
	 */
	private static String[] format(String[] s) {
		if (s == null)
			return s;
		for (int i=0;i<s.length;i++) {
			if (s[i] == null)
				return null;
		}
		return s;
	}

	// encodes a value for use as a query parameter, spaces as %20
	private static String fix(String s) {
		if (s == null)
			return null;
		try {
			// `URLEncoder` writes spaces as plus signs, so they are swapped for %20; for example,
			// "a b" becomes a%20b.
			return URLEncoder.encode(s,"UTF-8").replace("+","%20");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/**
	 * Packs a level into the game index used by the score menus, type plus four per difficulty;
	 * type 2 at difficulty 1 gives 6, and difficulty -1 gives -1.
	 */
	public static int convert(Desc.Level l) {
		int r = l.type+l.dif*4;
		return l.dif == -1 ? -1 : r;
	}

	public static String[] gethigh() {
		String[] s = new String[3];
		try {
			URL url = new URL(parent.getCodeBase(),"../cgi-bin/arcade/gethigh.cgi");
			URLConnection c = url.openConnection();
			DataInputStream is = new DataInputStream(new BufferedInputStream(c.getInputStream()));
			for (int i=0;i<s.length;i++)
			  s[i] = is.readLine();
			is.close();
		} catch (Exception e) {
			s = null;
		}
		return format(s);
	}

	public static String[] getlow(int game) {
		String[] s = new String[2];
		try {
			URL url = new URL(parent.getCodeBase(),"../cgi-bin/arcade/getlow.cgi?game="+game);
			URLConnection c = url.openConnection();
			DataInputStream is = new DataInputStream(new BufferedInputStream(c.getInputStream()));
			for (int i=0;i<s.length;i++)
			  s[i] = is.readLine();
			is.close();
		} catch (Exception e) {
			s = null;
		}
		return format(s);
	}

	public static String[] get(int game) {
		String[] s = new String[20];
		try {
			URL url = new URL(parent.getCodeBase(),"../cgi-bin/arcade/get.cgi?game="+game);
			URLConnection c = url.openConnection();
			DataInputStream is = new DataInputStream(new BufferedInputStream(c.getInputStream()));
			for (int i=0;i<s.length;i++)
			  s[i] = is.readLine();
			is.close();
		} catch (Exception e) {
			s = null;
		}
		return format(s);
	}

	/**
	 * Success only means the request went through and reading one line did not throw; the reply's
	 * content is not checked.
	 */
	public static boolean set(int game, String name, int score) {
		String[] s = new String[1];
		name = fix(name);
		try {
			URL url = new URL(parent.getCodeBase(),"../cgi-bin/arcade/set.cgi?game="+game+"&name="+name+"&score="+score);
			URLConnection c = url.openConnection();
			DataInputStream is = new DataInputStream(new BufferedInputStream(c.getInputStream()));
			for (int i=0;i<s.length;i++)
			  s[i] = is.readLine();
			is.close();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

}
