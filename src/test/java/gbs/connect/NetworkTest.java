/*
 * Before each test fresh HTTP, HTTPS and FTP servers start on new temporary folders, and each
 * stops after it. The tests drive the app through AppHost helpers and then look at what reached
 * the servers: the asked list of HTTP requests, the uploadSecure flag, and the files in ftpHome
 * and on the device's external storage.
 */
package gbs.connect;

import static gbs.connect.AppHost.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The outside servers the app names, on this machine (src/test/hosts points their names here):
 * the JDK's HTTP server, on port 80 for the product images and with TLS on port 443 for the app
 * update, and Apache FtpServer on port 21, with explicit TLS, for the customer photos. Both TLS
 * servers show a certificate for their names that the test JVM is told to trust.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	private HttpServer http, https;
	private FtpServer ftp;
	/** Whether the last upload came over TLS, on the control and the data connection. */
	private volatile boolean uploadSecure;
	/** The servers' key and certificate, made once; the password is "secret". */
	private static File keystore;
	/**
	 * New temporary folders for every test; web is the document root of both HTTP servers, so a
	 * file put there appears at the same path on both ports.
	 */
	private File web, ftpHome;
	/** The requests the HTTP server has had, as method and path. */
	private final List<String> asked = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Resets the app's process state first, then builds one TLS context that serves as the
	 * servers' identity and as what the app's connections trust.
	 */
	@Before
	public void servers() throws Exception {
		newProcess();
		web = Files.createTempDirectory("web").toFile();
		ftpHome = Files.createTempDirectory("ftp").toFile();
		// The key is made only while keystore is still null, so later tests reuse the same file
		// instead of running keytool again.
		if (keystore == null) {
			keystore = new File(Files.createTempDirectory("tls").toFile(), "servers.p12");
			// Uses the keytool of the running JDK; one RSA key pair whose certificate lists both
			// server names, so the same certificate passes the host name check for HTTPS and for
			// FTPS.
			Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
					"-genkeypair", "-alias", "servers", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=updates.example",
					"-ext", "SAN=dns:updates.example,dns:ftp.upload.example", "-storetype", "PKCS12",
					"-keystore", keystore.getPath(), "-storepass", "secret", "-keypass", "secret").inheritIO().start();
			// A nonzero exit code fails setup here, before any server starts.
			assertEquals(0, keytool.waitFor());
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			keys.load(in, "secret".toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		// Trust comes from the same keystore, so the only certificate trusted through this context
		// is the servers' own.
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		// the device trusts the servers' certificate: HTTPS through the default socket factory,
		// FTPS through the default trust store
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		System.setProperty("javax.net.ssl.trustStore", keystore.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "secret");
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

		// Maps the request path onto a file under web and records every request, even one for a
		// missing file, so tests can wait on a request whether or not it found anything.
		HttpHandler files = exchange -> {
			File file = new File(web, exchange.getRequestURI().getPath());
			asked.add((exchange instanceof HttpsExchange ? "https " : "http ") + exchange.getRequestMethod() + " "
					+ exchange.getRequestURI().getPath());
			// A length of -1 sends no body; e.g. HEAD for a missing picture is recorded as "http
			// HEAD /..." and answered 404, while HEAD for an existing file gets 200 with no body.
			boolean head = exchange.getRequestMethod().equals("HEAD");
			if (!file.isFile())
				exchange.sendResponseHeaders(404, -1);
			else
				exchange.sendResponseHeaders(200, head ? -1 : file.length());
			if (file.isFile() && !head)
				try (OutputStream out = exchange.getResponseBody()) {
					Files.copy(file.toPath(), out);
				}
			exchange.close();
		};
		// Backlog 0 lets the system choose; binding port 80 needs a machine that allows it.
		http = HttpServer.create(new InetSocketAddress(80), 0);
		http.createContext("/", files);
		http.start();
		// Same handler and same web folder as port 80, only wrapped in TLS with the context above.
		https = HttpsServer.create(new InetSocketAddress(443), 0);
		((HttpsServer) https).setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/", files);
		https.start();

		// The FTP listener gets the same keystore, so FTPS clients see the same certificate.
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setPort(21);
		SslConfigurationFactory ssl = new SslConfigurationFactory();
		ssl.setKeystoreFile(keystore);
		ssl.setKeystorePassword("secret");
		ssl.setKeystoreType("PKCS12");
		listener.setSslConfiguration(ssl.createSslConfiguration());
		// After each upload, records whether both the control session and the data connection were
		// encrypted; the photo test asserts this.
		factory.getFtplets().put("secure", new DefaultFtplet() {
			public FtpletResult onUploadEnd(FtpSession session, FtpRequest request) {
				uploadSecure = session.isSecure() && session.getDataConnection().isSecure();
				return FtpletResult.DEFAULT;
			}
		});
		factory.addListener("default", listener.createListener());
		// The single account may write, and its home is ftpHome, so uploaded files land where the
		// test reads them.
		BaseUser user = new BaseUser();
		user.setName("FTP_USERNAME");
		user.setPassword("FTP_PASSWORD");
		user.setHomeDirectory(ftpHome.getPath());
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		factory.getUserManager().save(user);
		ftp = factory.createServer();
		ftp.start();
	}

	@After
	public void stopServers() {
		// Zero delay frees the ports at once for the next test's servers.
		http.stop(0);
		https.stop(0);
		ftp.stop();
	}

	/**
	 * Covers the whole photo path: camera intent, the saved file, the upload dialog and the bytes
	 * on the FTP server.
	 */
	@Test
	public void customerPhotoIsTakenAndArrivesOnTheFtpServer() throws Exception {
		StandIn.fresh();
		Activity_window_menu_pelanggan customer = visit("JKT/01/C001");
		shadowOf(customer).clickMenuItem(R.id.capture);
		Intent camera = nextStarted(customer);
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// Answers the camera with a 4×3 bitmap in "data"; the app must turn it into a non-empty
		// fotonya.jpg on external storage.
		shadowOf(customer).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)));
		final File photo = new File(Environment.getExternalStorageDirectory(), "fotonya.jpg");
		assertTrue(photo.length() > 0);

		shadowOf(customer).clickMenuItem(R.id.upload_ftp);
		final AlertDialog uploading = shownDialog();
		assertEquals("Upload gambar ...", shownMessage());
		// The dialog closing is the only signal that the upload finished.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !uploading.isShowing();
			}
		});
		// Byte equality shows the file was sent unchanged, and uploadSecure that both connections
		// used TLS.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(ftpHome, "fotonya.jpg").toPath()));
		assertTrue(uploadSecure);
	}

	/**
	 * The server holds 1.1 while the app shows 1.0 (see LauncherTest), so login must offer the
	 * update.
	 */
	@Test
	public void newerVersionOnTheServerIsDownloadedAndHandedToTheInstaller() throws Exception {
		byte[] apk = "PK apk".getBytes();
		// The version text ends with a newline here and not in the next test, so both forms are
		// exercised.
		serve("product/versi_sfa.txt", "1.1\n".getBytes());
		serve("product/SFA.apk", apk);
		Activity_login_awal login = openLogin();
		assertEquals("INFO UPDATE", shadowOf(shownDialog()).getTitle().toString());
		assertEquals("Anda direkomendasikan untuk melakukan update aplikasi.", shownMessage());

		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent installer = nextStarted(login);
		File downloaded = new File(Environment.getExternalStorageDirectory(), "my_downloads/SFA.apk");
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(Uri.fromFile(downloaded), installer.getData());
		assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
		// Both files must have been fetched over HTTPS, not over plain HTTP on port 80.
		assertTrue(asked.toString(), asked.contains("https GET /product/versi_sfa.txt") && asked.contains("https GET /product/SFA.apk"));
	}

	/**
	 * The negative button must close the offer without starting anything; with the HTTPS server
	 * stopped, login must show no dialog at all.
	 */
	@Test
	public void laterClosesTheUpdateOfferAndNoServerOffersNone() throws Exception {
		serve("product/versi_sfa.txt", "1.1".getBytes());
		Activity_login_awal login = openLogin();
		press(shownDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());

		https.stop(0);
		// Clears the record of past dialogs so the null check below sees only the second login.
		ShadowAlertDialog.reset();
		openLogin();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * The first PC5001 picture must come from the server and also be kept on the device; MU2001
	 * has no file on the server and gets the default drawable; with HTTP stopped, PC5001 must
	 * still show from the kept copy.
	 */
	@Test
	public void productPictureComesFromTheImageHostOrIsTheDefault() throws Exception {
		StandIn.fresh();
		byte[] jpg = smallJpeg(6);
		serve("SFA/GambarProduct/PC5001.jpg", jpg);
		Activity_window_menu_pelanggan customer = visit("JKT/01/C003");
		customer.findViewById(R.id.imageView2).performClick();
		Activity_window_menu_pelanggan_pemesanan_baru order = open(Activity_window_menu_pelanggan_pemesanan_baru.class, nextStarted(customer));
		Drawable loaded = picture(productDialog(order, "PC5001"));
		// Width 6 is the served picture's width, which is how the test tells it apart from other
		// pictures.
		assertEquals(6, ((BitmapDrawable) loaded).getBitmap().getWidth());
		File kept = new File(Environment.getExternalStorageDirectory(), "SFA/GambarProduct/PC5001.jpg");
		assertArrayEquals(jpg, Files.readAllBytes(kept.toPath()));
		Drawable none = picture(productDialog(order, "MU2001"));
		assertEquals(R.drawable.produk_default, shadowOf(none).getCreatedFromResId());

		http.stop(0);
		Drawable local = picture(productDialog(order, "PC5001"));
		assertEquals(6, ((BitmapDrawable) local).getBitmap().getWidth());
	}

	/**
	 * Binds a row to PC5001, whose picture the server has only from now on, then reuses that same
	 * row for PC4001, whose 3-wide picture is already on the device. The PC5001 load finishing
	 * late must not replace the PC4001 picture.
	 */
	@Test
	public void aRecycledVanSaleRowKeepsThePictureOfTheProductItShows() throws Exception {
		StandIn.fresh();
		File pictures = new File(Environment.getExternalStorageDirectory(), "SFA/GambarProduct");
		pictures.mkdirs();
		Files.write(new File(pictures, "PC4001.jpg").toPath(), smallJpeg(3));
		Activity_window_menu_pelanggan customer = visit("JKT/01/C003");
		customer.findViewById(R.id.relative_tombol_penjualan_kanvasX).performClick();
		Activity_penjualan_kanvas sale = open(Activity_penjualan_kanvas.class, nextStarted(customer));
		final String head = "http HEAD /SFA/GambarProduct/PC5001.jpg";
		Callable<Boolean> headAsked = new Callable<Boolean>() {
			public Boolean call() {
				return asked.contains(head);
			}
		};
		// The sale screen asks for PC5001 with HEAD while it is still missing; waiting for that
		// request ensures the first check saw nothing before the file is served.
		idleUntil(headAsked);
		serve("SFA/GambarProduct/PC5001.jpg", smallJpeg(6));
		asked.clear();
		ListView stock = (ListView) sale.findViewById(R.id.listbarang);
		View row = stock.getAdapter().getView(indexOfProduct(stock, "PC5001"), null, stock);
		stock.getAdapter().getView(indexOfProduct(stock, "PC4001"), row, stock);
		// Waits for the rebound row's PC5001 request, then a second for that load to finish and
		// reach the view if it were going to.
		idleUntil(headAsked);
		Thread.sleep(1000);
		Drawable shown = picture((LoaderImageView) row.findViewById(R.id.loaderImagebrg));
		assertEquals(3, ((BitmapDrawable) shown).getBitmap().getWidth());
	}

	/**
	 * Linear search over the adapter by product code; an absent code fails the test instead of
	 * returning -1.
	 */
	private static int indexOfProduct(ListView stock, String product) {
		for (int i = 0; i < stock.getCount(); i++)
			if (((ItemDetails_daftar_penjualan_kanvas) stock.getAdapter().getItem(i)).getKode().equals(product))
				return i;
		throw new AssertionError("no product " + product);
	}

	/** Waits until the view shows a picture and returns it. */
	private static Drawable picture(final LoaderImageView view) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return view.getDrawablenya() != null;
			}
		});
		return view.getDrawablenya();
	}

	/**
	 * The handler reads files on each request, so a file written here is served at once on both
	 * ports.
	 */
	private void serve(String path, byte[] content) throws Exception {
		File file = new File(web, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content);
	}

	private static Activity_login_awal openLogin() {
		// The login screen expects the companion process in the running list, so it is listed
		// before the screen opens.
		elsaRunning();
		return Robolectric.buildActivity(Activity_login_awal.class).setup().get();
	}

	/** Searches the order screen for the variant and opens its product dialog; returns its picture. */
	private static LoaderImageView productDialog(Activity_window_menu_pelanggan_pemesanan_baru order, String variant) {
		order.findViewById(R.id.btn_search).performClick();
		AlertDialog search = shownDialog();
		search.findViewById(R.id.radio1).performClick();
		((EditText) search.findViewById(R.id.kanvas_kredit2)).setText(variant);
		search.findViewById(R.id.Button01_search).performClick();
		ListView found = (ListView) search.findViewById(R.id.listView_daftarpesanan);
		found.performItemClick(null, 0, 0);
		return (LoaderImageView) shownDialog().findViewById(R.id.loaderImagebrg);
	}

	/** A small JPEG picture, as the image host keeps them. */
	private static byte[] smallJpeg(int width) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, 4, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}
}
