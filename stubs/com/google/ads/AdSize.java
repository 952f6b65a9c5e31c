// Stand-in for the ad SDK's AdSize: no ad service is reached from this project.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int largura;
	final int altura;

	private AdSize(int largura, int altura) {
		this.largura = largura;
		this.altura = altura;
	}

}
