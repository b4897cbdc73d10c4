/*
 * Stand-in for the ftp4j library (it.sauronsoftware.ftp4j), which no registry serves: only what
 * the app calls, the FTP work handed on to Apache commons-net.
 */
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.MalformedServerReplyException;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;
import org.apache.commons.net.io.CopyStreamException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An FTP client session: connect, log in, upload a file to the current folder. */
public class FTPClient {

	/** Explicit TLS: the session turns to TLS with AUTH TLS before the login, data too. */
	public static final int SECURITY_FTPES = 2;

	private org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();

	/** Chooses explicit TLS, or plain FTP (the default) for any other value; before connect. */
	public void setSecurity(int security) throws IllegalStateException {
		if (ftp.isConnected())
			throw new IllegalStateException("The security level of the connection can't be changed while connected");
		ftp = security == SECURITY_FTPES ? new FTPSClient(false) : new org.apache.commons.net.ftp.FTPClient();
	}

	/** Connects to host on port 21 and returns the server's welcome lines. */
	public String[] connect(String host) throws IllegalStateException, IOException,
			FTPIllegalReplyException, FTPException {
		if (ftp.isConnected())
			throw new IllegalStateException("Client already connected to " + host);
		try {
			ftp.connect(host);
		} catch (MalformedServerReplyException e) {
			throw new FTPIllegalReplyException(e);
		}
		check();
		return ftp.getReplyStrings();
	}

	public void login(String username, String password) throws IllegalStateException, IOException,
			FTPIllegalReplyException, FTPException {
		if (!ftp.isConnected())
			throw new IllegalStateException("Client not connected");
		try {
			ftp.login(username, password);
			if (ftp instanceof FTPSClient && FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
				((FTPSClient) ftp).execPBSZ(0);
				((FTPSClient) ftp).execPROT("P");
			}
		} catch (MalformedServerReplyException e) {
			throw new FTPIllegalReplyException(e);
		}
		check();
	}

	/** Uploads the file in binary mode, under its own name, over a passive data connection. */
	public void upload(File file) throws IllegalStateException, IOException, FTPIllegalReplyException,
			FTPException, FTPDataTransferException, FTPAbortedException {
		if (!ftp.isConnected())
			throw new IllegalStateException("Client not connected");
		InputStream in = new FileInputStream(file);
		try {
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			ftp.enterLocalPassiveMode();
			ftp.storeFile(file.getName(), in);
		} catch (MalformedServerReplyException e) {
			throw new FTPIllegalReplyException(e);
		} catch (CopyStreamException e) {
			throw new FTPDataTransferException(e);
		} finally {
			in.close();
		}
		check();
	}

	private void check() throws FTPException {
		if (!FTPReply.isPositiveCompletion(ftp.getReplyCode()))
			throw new FTPException(ftp.getReplyCode(), ftp.getReplyString().trim());
	}
}
