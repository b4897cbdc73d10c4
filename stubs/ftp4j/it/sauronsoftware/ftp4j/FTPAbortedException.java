/*
 * Stand-in for the ftp4j library (it.sauronsoftware.ftp4j), which no registry serves: only what
 * the app calls, the FTP work handed on to Apache commons-net.
 */
package it.sauronsoftware.ftp4j;

/** A file transfer was aborted. Declared by upload as in ftp4j; the stand-in never aborts. */
public class FTPAbortedException extends Exception {
}
