/*
 * Holds one game's data as plain fields with getters and setters: the game, participation, level
 * and account ids, question count, skips, total time, completion flag, date and time text, and
 * placement. ListViewRankingAdapter reads idjogo, idparticipa, idnivel and lugar from it.
 */
package com.dorlevex.jogobiblicofree.db;

public class QGjogo {

	private long idjogo = 0L;
	private long idparticipa = 0L;
	private long idnivel = 0L;
	private int nperg = 0;
	/**
	 * npulo starts at 3, which the ranking adapter shows as zero skips used.
	 */
	private int npulo = 3;
	private long tempototal = 0L;
	private int concluiu = 0;
	private String dtajogo = "";
	private String hrajogo = "";
	/**
	 * lugar defaults to 0 and holds only what a caller sets; it feeds the "º Lugar" label.
	 */
	private int lugar = 0;
	private long idcad = 0L;

	public long getIdjogo() {
		return idjogo;
	}

	public void setIdjogo(long id) {
		this.idjogo = id;
	}

	public long getIdparticipa() {
		return idparticipa;
	}

	public void setIdparticipa(long idparticipa) {
		this.idparticipa = idparticipa;
	}

	public long getIdnivel() {
		return idnivel;
	}

	public void setIdnivel(long idnivel) {
		this.idnivel = idnivel;
	}

	public int getNperg() {
		return nperg;
	}

	public void setNperg(int nperg) {
		this.nperg = nperg;
	}

	public int getNpulo() {
		return npulo;
	}

	public void setNpulo(int npulo) {
		this.npulo = npulo;
	}

	public long getTempototal() {
		return tempototal;
	}

	public void setTempototal(long tempototal) {
		this.tempototal = tempototal;
	}

	public int getConcluiu() {
		return concluiu;
	}

	public void setConcluiu(int concluiu) {
		this.concluiu = concluiu;
	}

	public String getDtajogo() {
		return dtajogo;
	}

	public void setDtajogo(String dtajogo) {
		this.dtajogo = dtajogo;
	}

	public String getHrajogo() {
		return hrajogo;
	}

	public void setHrajogo(String hrajogo) {
		this.hrajogo = hrajogo;
	}

	public long getIdcad() {
		return idcad;
	}

	public void setIdcad(long idcad) {
		this.idcad = idcad;
	}

	public int getLugar() {
		return lugar;
	}

	public void setLugar(int lugar) {
		this.lugar = lugar;
	}
	

}
