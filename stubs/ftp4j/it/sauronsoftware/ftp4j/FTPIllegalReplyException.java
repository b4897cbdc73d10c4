/*
 * Stand-in for the ftp4j library (it.sauronsoftware.ftp4j), which no registry serves: only what
 * the app calls, the FTP work handed on to Apache commons-net.
 */
package it.sauronsoftware.ftp4j;

/** The FTP server sent a reply that is not a valid FTP reply. */
public class FTPIllegalReplyException extends Exception {

	public FTPIllegalReplyException(Throwable cause) {
		super(cause);
	}
}
