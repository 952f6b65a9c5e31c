/*
 * Holds one question: its id, the ids of its lote and nivel, the question text, a referencia
 * string and a hits count.
 */
package com.dorlevex.jogobiblicofree.db;

public class QGpergunta {

	private Long idperg = 0L;
	private Long idlot = 0L;
	private Long idnivel = 0L;
	private String pergunta = "";
	private String referencia = "";
	private int hits = 0;

	/**
	 * Ids are stored boxed but set only through setters that take a primitive long, so they never
	 * hold null and these unboxing getters cannot throw.
	 */
	public long getIdperg() {
		return idperg;
	}

	public void setIdperg(long id) {
		this.idperg = id;
	}

	public long getIdlot() {
		return idlot;
	}

	public void setIdlot(long idlot) {
		this.idlot = idlot;
	}

	public long getIdnivel() {
		return idnivel;
	}

	public void setIdnivel(long idnivel) {
		this.idnivel = idnivel;
	}

	public int getHits() {
		return hits;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}

	public String getPergunta() {
		return pergunta;
	}

	public void setPergunta(String pergunta) {
		this.pergunta = pergunta;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

}
