/*
 * Holds one prize step as seeded into qgponto by DBAuxiliar: numero orders the step, while ponto,
 * parar and errar are display text such as "10 Mil", not numbers.
 */
package com.dorlevex.jogobiblicofree.db;

public class QGponto {
	
	private long idponto = 0L;
	private int numero = 0;
	private String ponto = "";
	private String parar = "";
	private String errar = "";
	
	
	public long getIdponto() {
		return idponto;
	}
	public void setIdponto(long idponto) {
		this.idponto = idponto;
	}
	public int getNumero() {
		return numero;
	}
	public void setNumero(int numero) {
		this.numero = numero;
	}
	public String getPonto() {
		return ponto;
	}
	public void setPonto(String ponto) {
		this.ponto = ponto;
	}
	public String getParar() {
		return parar;
	}
	public void setParar(String parar) {
		this.parar = parar;
	}
	public String getErrar() {
		return errar;
	}
	public void setErrar(String errar) {
		this.errar = errar;
	}

}
