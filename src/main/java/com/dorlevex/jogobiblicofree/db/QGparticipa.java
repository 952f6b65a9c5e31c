/*
 * Holds one participation: its id, the idcad it belongs to and the dtaentrou text, with boxed Long
 * ids starting at 0.
 */
package com.dorlevex.jogobiblicofree.db;

public class QGparticipa {
	
	private Long id = 0L;
	private Long idcad = 0L;
	private String dtaentrou = "";
	
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getIdcad() {
		return idcad;
	}
	public void setIdcad(Long idcad) {
		this.idcad = idcad;
	}
	public String getDtaentrou() {
		return dtaentrou;
	}
	public void setDtaentrou(String dtaentrou) {
		this.dtaentrou = dtaentrou;
	}
	
}
