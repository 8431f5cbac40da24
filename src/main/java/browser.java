/*
 * Shows a Swing window where pressing Enter in the address field loads that URL and prints its
 * text in a scrollable area. getPage opens a connection, takes the charset from the Content-Type
 * header, reads the body line by line, and writes either the page or the error text into the area.
 */
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class browser extends JFrame{ 
	private JTextArea utskrift;
	private JTextField adress; 
	public browser(){
		super("Browser");
		addKeyListener(new EnterLyssnare(this));
		Container c= new JPanel(new GridLayout(2,4));
		c.add(adress = new JTextField("http://"));
		adress.addKeyListener(new EnterLyssnare(this));
		getContentPane().add(c, "North");
		utskrift=new JTextArea();
		JScrollPane d = new JScrollPane(utskrift);
		getContentPane().add(d, "Center");
		setSize(500,400);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		show();

	}
	//getPage( textstring, lagra den i en textarea)
	public void getPage(String s){
		try{ 
			URL url=new URL(s);
			URLConnection c=url.openConnection();
			// If the header has no charset the regex leaves the string unchanged, so cs equals t
			// and UTF-8 is used; "text/html; charset=ISO-8859-1" gives cs "ISO-8859-1".
			String t=c.getContentType()+"", cs=t.replaceAll("(?i).*charset=\"?([^;\" ]+).*","$1");
			try(BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), cs.equals(t)?"UTF-8":cs))){
				StringBuffer e = new StringBuffer();
				String inLine;
				// readLine drops line endings, so each line gets "\n" back.
				while((inLine = in.readLine()) !=null)
					e.append(inLine +"\n");
				utskrift.setText(e.toString());
			}
		}
		catch(MalformedURLException e){
			utskrift.setText("protokoll fungerar inte!!!!");
		} 
		catch(IOException e){
			// An unknown charset name also lands here, since UnsupportedEncodingException is an
			// IOException.
			utskrift.setText(e.toString());
		}

	}
	//laddar sidan i adressfältet när enter trycks
	public static class EnterLyssnare extends KeyAdapter{
		private final browser owner;
		public EnterLyssnare(browser owner){
            this.owner = owner;
        }
        //kolla om enter har blivit tryckt
        public void keyPressed(KeyEvent e){ 
        	if(e.getKeyCode()== KeyEvent.VK_ENTER){
        		// Trimming stops stray spaces around the address from breaking URL parsing.
        		owner.getPage(owner.adress.getText().trim());
        	}
        }
    }

    public static void main (String[] args){ 
        browser d=new browser();


    }
}
