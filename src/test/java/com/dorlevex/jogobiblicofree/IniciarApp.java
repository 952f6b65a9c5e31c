/*
 * Boots the app under Robolectric and captures what the first screen after the launcher shows. The
 * single test resolves the launcher intent through the package manager, lets the main looper run
 * past the launcher's timer, then builds whichever activity the launcher started, passing it that
 * intent. It prints every visible text in the screen's view tree, plus the newest dialog's texts
 * if one is showing. It then paints the screen, with the dialog centred over it, into one bitmap
 * written as a PNG. The helpers hold no state, so the test's own order is the only order that
 * matters.
 */
package com.dorlevex.jogobiblicofree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone would, with Robolectric as the host: the launcher activity, its timer,
 * then the screen its intent resolves to. Prints that screen and its dialog, and saves
 * target/tela.png. Run with: mvn -B -q test -Dtest=IniciarApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {

	@Test
	public void iniciar() throws Exception {
		// Reports every media source as a 60000 ms clip starting at 0, so screens that play sound
		// (on by default) find media to prepare.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// A null second argument lets Robolectric build its own intent for the resolved class.
		Activity inicio = Robolectric.buildActivity(resolver(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.dorlevex.jogobiblicofree")), null)
				.setup().get();
		// Advances the virtual clock 6 seconds so the launcher's delayed start fires; if the timer
		// needed longer, proximo would be null and the next line would throw.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Intent proximo = shadowOf(inicio).getNextStartedActivity();
		// Passing the started intent keeps any extras the launcher put on it.
		Activity tela = Robolectric.buildActivity(resolver(proximo), proximo).setup().get();
		// Runs work the new screen posted during setup, such as showing a dialog.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("== " + tela.getClass().getSimpleName());
		imprimir(tela.getWindow().getDecorView());
		View raiz = tela.getWindow().getDecorView();
		// Sized from the laid-out decor view; a zero width or height would make createBitmap
		// throw.
		Bitmap imagem = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(imagem);
		raiz.draw(canvas);
		// The latest dialog the runtime saw, from any screen; the cast assumes it is an
		// AlertDialog.
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		if (dialogo != null && dialogo.isShowing()) {
			System.out.println("== Diálogo: " + shadowOf(dialogo).getTitle());
			imprimir(dialogo.getWindow().getDecorView());
			View janela = dialogo.getWindow().getDecorView();
			// Centres the dialog over the screen, e.g. a 480-wide root and a 400-wide dialog shift
			// the canvas 40 pixels right.
			canvas.translate((raiz.getWidth() - janela.getWidth()) / 2f, (raiz.getHeight() - janela.getHeight()) / 2f);
			janela.draw(canvas);
		}
		// Relative to the working directory, so the target folder must already exist.
		try (FileOutputStream saida = new FileOutputStream("target/tela.png")) {
			imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
		}
		System.out.println("== Imagem: target/tela.png");
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> resolver(Intent intent) throws ClassNotFoundException {
		// Takes the class name of the best match; if nothing resolves, resolveActivity gives null
		// and this throws.
		return (Class<? extends Activity>) Class.forName(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name);
	}

	/**
	 * Walks the tree depth-first, skipping whole invisible subtrees; buttons extend TextView, so
	 * their labels print too.
	 */
	private static void imprimir(View v) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) imprimir(((ViewGroup) v).getChildAt(i));
		}
	}
}
