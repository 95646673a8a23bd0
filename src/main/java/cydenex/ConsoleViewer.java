/*
 * Shows text in a black Swing window from a started process's output and error streams and, after
 * monitor, from this JVM's System.err. start and monitor launch daemon threads that all execute
 * run(), which picks its loop by comparing the current thread with the reader, reader2 and reader3
 * fields. Each loop polls its stream every 100 ms and appends what readLine returns. dispose
 * raises hasQuitted so the loops end, restores System.err and closes the streams.
 */
package cydenex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ConsoleViewer extends JFrame implements Runnable {
	private JPanel jContentPane = null;
	private JScrollPane jScrollPane = null;
	private JTextArea jTextArea = null;
	/**
	 * pin is the process output, pin2 its error stream, and pin3 the read end of the redirected
	 * System.err pipe.
	 */
	private InputStream pin = null, pin2 = null;
	private PipedInputStream pin3 = null;
	private Thread reader, reader2, reader3;
	/**
	 * Set by dispose and checked by every poll loop and by readLine to stop reading.
	 */
	private boolean hasQuitted;
	private PipedOutputStream pout3;
	/**
	 * syserr keeps the JVM's original error stream so dispose can restore it.
	 */
	private PrintStream syserrps, syserr;

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextArea());
		}
		return jScrollPane;
	}

	private JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new JTextArea();
			jTextArea.setBackground(Color.black);
			jTextArea.setForeground(Color.white);
			// Moves the caret to the end whenever the text area grows, so the scroll pane follows
			// the newest text.
			jTextArea.addComponentListener(new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					jTextArea.setCaretPosition((jTextArea.getDocument().getLength()));
				}
			});
		}
		return jTextArea;
	}

	public ConsoleViewer() {
		initialize();
	}

	private void create(Process p) {
		pin = p.getInputStream();
		pin2 = p.getErrorStream();
	}
	
	public void start(Process p) {
		create(p);
		// One reader thread for the process output and one for its error stream
		reader = new Thread(this);
		reader.setDaemon(true);
		reader.start();
		reader2 = new Thread(this);
		reader2.setDaemon(true);
		reader2.start();
	}

	public void setVisible(boolean isVisible) {
		super.setVisible(isVisible);
		// Clearing on every show or hide starts each viewing with an empty console.
		jTextArea.setText("");
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Closing the window only hides it; the reader threads keep running until dispose.
		this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		this.setSize(500, 200);
		this.setContentPane(getJContentPane());
		this.setTitle("JavaCallaBex-Console");
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	public void monitor() {
		// Redirect System.err into a pipe that the monitor thread reads
		pin3 = new PipedInputStream();
		try {
			pout3 = new PipedOutputStream(pin3);
			// Autoflush makes each println reach the pipe at once.
			syserrps = new PrintStream(pout3, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// From here on, everything this JVM writes to System.err appears in the console instead of
		// the original error stream, which dispose puts back.
		if (syserr == null)
			syserr = System.err;
		// The original stream is captured only on the first call, so repeated monitor calls still
		// restore the first System.err.
		System.setErr(syserrps);
		// Monitor thread
		reader3 = new Thread(this);
		reader3.setDaemon(true);
		reader3.start();

		hasQuitted = false;
	}

	/**
	 * Synchronized, so only one reader holds the monitor at a time; wait(100) releases it and lets
	 * the threads take turns. A thread runs only the loop whose field equals it, because the other
	 * two loop conditions are false for it.
	 */
	public synchronized void run() {
		try {
			while (Thread.currentThread() == reader) {
				try {
					this.wait(100);
				} catch (InterruptedException ie) {
				}
				if (pin.available() != 0) {
					String input = this.readLine(pin);
					jTextArea.append(input);
				}
				if (hasQuitted) {
					break;
				}
			}
			while (Thread.currentThread() == reader2) {
				try {
					this.wait(100);
				} catch (InterruptedException ie) {
				}
				if (pin2.available() != 0) {
					String input = this.readLine(pin2);
					jTextArea.append(input);
				}
				if (hasQuitted) {
					break;
				}
			}
			while (Thread.currentThread() == reader3) {
				try {
					this.wait(100);
				} catch (InterruptedException ie) {
				}
				if (pin3.available() != 0) {
					String input = this.readLine(pin3);
					jTextArea.append(input);
				}
				if (hasQuitted) {
					break;
				}
			}
		} catch (Exception e) {
			jTextArea.append(e.getMessage());
		}
	}

	/**
	 * Reads all available bytes at once and repeats until the text ends in a newline, no bytes
	 * remain, or hasQuitted is set. "abc\n" arriving together returns after one read; "ab" with
	 * nothing more available returns "ab". Bytes are decoded with the platform default charset.
	 */
	public synchronized String readLine(InputStream in) throws IOException {
		String input = "";
		do {
			int available = in.available();
			if (available == 0) {
				break;
			}
			byte b[] = new byte[available];
			in.read(b);
			input = input + new String(b, 0, b.length);
		} while ((!input.endsWith("\n")) && (!input.endsWith("\r\n")) &&
		         (!hasQuitted));
		return input;
	}

	public void dispose() {
		// Wakes the reader threads, which end on the quit flag.
		hasQuitted = true;
		if (reader != null)
			reader.interrupt();
		if (reader2 != null)
			reader2.interrupt();
		if (reader3 != null)
			reader3.interrupt();
		if (syserr != null)
			System.setErr(syserr);
		try {
			if (pin != null) {
				pin.close();
			}
			if (pin2 != null) {
				pin2.close();
			}
			if (pin3 != null) {
				pin3.close();
			}
			if (pout3 != null) {
				pout3.close();
			}
		} catch (IOException e) {
			e.getMessage();
		}
		super.dispose();
	}
}
