/*
 * Holds one registered player's row: id, login, password and registration date, each starting at
 * zero or empty text.
 */
package com.dorlevex.jogobiblicofree.db;

public class QGcadastro {

	private long id = 0L;
	private String login = "";
	private String senha = "";
	/**
	 * Saved as yyyy-MM-dd text; screens show it as dd/MM/yyyy, e.g. 2024-01-05 as 05/01/2024.
	 */
	private String dtacad = "";

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getDtacad() {
		return dtacad;
	}

	public void setDtacad(String dtacad) {
		this.dtacad = dtacad;
	}

}
