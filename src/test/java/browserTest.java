/*
 * Tests the browser window end to end: serve starts a local HTTP server returning fixed bytes,
 * enter types an address and presses Enter through the field's key listener, and each test checks
 * the text area afterwards.
 */
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.net.InetSocketAddress;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.junit.Test;

public class browserTest {
	/**
	 * Latest server from serve, kept so a test can stop it.
	 */
	HttpServer s;

	String serve(String type, byte[] page) throws Exception {
		// Port 0 lets the system pick a free port, read back for the URL.
		s = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		s.createContext("/", x -> {
			if (type != null) x.getResponseHeaders().add("Content-Type", type);
			x.sendResponseHeaders(200, page.length);
			x.getResponseBody().write(page);
			x.close();
		});
		s.start();
		return "http://localhost:" + s.getAddress().getPort() + "/";
	}

	JTextArea enter(browser b, String address) {
		Container c = b.getContentPane();
		// Relies on layout: the address field sits first inside the content pane's first
		// component, the text area's scroll pane second.
		JTextField f = (JTextField) ((Container) c.getComponent(0)).getComponent(0);
		f.setText(address);
		f.getKeyListeners()[0].keyPressed(new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		return (JTextArea) ((JScrollPane) c.getComponent(1)).getViewport().getView();
	}

	@Test
	public void showsSourceAsUtf8WhenNoCharset() throws Exception {
		String u = serve(null, "<p>Smörgåsbord</p>\r\nslut".getBytes("UTF-8"));
		// Padding and CRLF check that surrounding spaces are tolerated and "\r\n" becomes "\n".
		assertEquals("<p>Smörgåsbord</p>\nslut\n", enter(new browser(), " " + u + " ").getText());
	}

	@Test
	public void usesDeclaredCharset() throws Exception {
		String u = serve("text/html; charset=ISO-8859-1", "Räksmörgås".getBytes("ISO-8859-1"));
		assertEquals("Räksmörgås\n", enter(new browser(), u).getText());
	}

	@Test
	public void failedReadReplacesPage() throws Exception {
		browser b = new browser();
		String u = serve(null, "sida".getBytes());
		assertEquals("sida\n", enter(b, u).getText());
		// Once stopped, the next load cannot connect and the exception text must replace the old
		// page.
		s.stop(0);
		assertTrue(enter(b, u).getText().startsWith("java.net.ConnectException"));
	}

	@Test
	public void unknownProtocol() {
		assertEquals("protokoll fungerar inte!!!!", enter(new browser(), "htp://x").getText());
	}
}
