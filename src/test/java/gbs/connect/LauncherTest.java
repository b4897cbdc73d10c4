/*
 * Resolves the app's launcher Activity through the package manager, starts it with Robolectric and
 * prints the visible view tree before checking a few known fields of the login screen.
 */
package gbs.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and prints what its first screen holds
 * (the README's start command runs this test).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherOpensTheLoginScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolves through the manifest's launcher entry, so the test follows whatever Activity
		// the manifest names.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() runs create, start and resume (and the post-create steps), so the views are laid
		// out as on a real start.
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();

		System.out.println("Started " + screen.getClass().getSimpleName() + ", title \"" + screen.getTitle() + "\":");
		// Starts at the content root, so only the app's own views print, not the window
		// decoration.
		show(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");

		assertEquals(Activity_login_awal.class, screen.getClass());
		assertTrue(screen.findViewById(R.id.btn_login).isShown());
		// The exact texts are checked, so changing the version or the default in that field breaks
		// this test.
		assertEquals("1.0", ((TextView) screen.findViewById(R.id.textview_versi)).getText().toString());
		assertEquals("127.0.0.1", ((TextView) screen.findViewById(R.id.edit_kode_pelanggan)).getText().toString());
	}

	/**
	 * Prints one line per visible view, depth-first; a view that is INVISIBLE or GONE is skipped
	 * with its whole subtree.
	 */
	private static void show(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		String line = indent + view.getClass().getSimpleName();
		// Views without an id (id -1 or 0) print only their class name.
		if (view.getId() > 0)
			line += " " + view.getResources().getResourceEntryName(view.getId());
		// Buttons and EditTexts are TextViews too, so their text prints as well.
		if (view instanceof TextView)
			line += " \"" + ((TextView) view).getText() + "\"";
		System.out.println(line);
		// Each level adds two spaces, so a child of a child of the root prints with six.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				show(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
