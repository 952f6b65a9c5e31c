// Stand-in for the ad SDK's AdView: it takes the banner's size and, once asked to load, shows as
// a plain grey band. It shows no ad and reaches no network; destroy does nothing.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

	private final AdSize tamanho;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		tamanho = adSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float densidade = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (tamanho.largura * densidade), widthMeasureSpec),
				resolveSize((int) (tamanho.altura * densidade), heightMeasureSpec));
	}

	public void loadAd(AdRequest adRequest) {
		setBackgroundColor(Color.LTGRAY);
	}

	public void destroy() {
	}

}
