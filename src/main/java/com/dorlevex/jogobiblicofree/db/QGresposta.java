/*
 * Holds one answer option: its id, the idpergunta it belongs to, its text and the int certa.
 */
package com.dorlevex.jogobiblicofree.db;

public class QGresposta {

	private long idresp = 0L;
	private long idpergunta = 0L;
	private String resposta = "";
	private int certa = 0;

	/**
	 * The primitive long fields are boxed into Long on return, so these getters never return null.
	 */
	public Long getIdresp() {
		return idresp;
	}

	public void setIdresp(long id) {
		this.idresp = id;
	}

	public Long getIdpergunta() {
		return idpergunta;
	}

	public void setIdpergunta(long idpergunta) {
		this.idpergunta = idpergunta;
	}

	public int getCerta() {
		return certa;
	}

	public void setCerta(int certa) {
		this.certa = certa;
	}

	public String getResposta() {
		return resposta;
	}

	public void setResposta(String resposta) {
		this.resposta = resposta;
	}

}
