/*
 * Stand-in for the ftp4j library (it.sauronsoftware.ftp4j), which no registry serves: only what
 * the app calls, the FTP work handed on to Apache commons-net.
 */
package it.sauronsoftware.ftp4j;

/** A file transfer broke off on the data connection. */
public class FTPDataTransferException extends Exception {

	public FTPDataTransferException(Throwable cause) {
		super(cause);
	}
}
