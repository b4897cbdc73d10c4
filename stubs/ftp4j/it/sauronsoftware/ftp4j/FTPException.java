/*
 * Stand-in for the ftp4j library (it.sauronsoftware.ftp4j), which no registry serves: only what
 * the app calls, the FTP work handed on to Apache commons-net.
 */
package it.sauronsoftware.ftp4j;

/** The FTP server answered with an error reply. */
public class FTPException extends Exception {

	private final int code;

	public FTPException(int code, String message) {
		super(code + " " + message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
