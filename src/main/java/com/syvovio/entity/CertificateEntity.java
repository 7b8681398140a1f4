/*
 * Holds one certificate record as plain mutable fields: an id, an associated business, two public
 * key strings, the certificate and its serial number. Setters store values as given without
 * checks, and each getter returns null until its setter has run.
 */
package com.syvovio.entity;

public class CertificateEntity {
    /**
     * Boxed Integer, so an unset id reads as null rather than 0.
     */
    private Integer id;
    private String associateBusiness;
    private String businessPubKey;
    private String publicKey;
    private String certificate;
    private String serialNumber;
    
    public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getBusinessPubKey() {
		return businessPubKey;
	}
	public void setBusinessPubKey(String businessPubKey) {
		this.businessPubKey = businessPubKey;
	}
	public String getAssociateBusiness() {
		return associateBusiness;
	}
	public void setAssociateBusiness(String associateBusiness) {
		this.associateBusiness = associateBusiness;
	}
	public String getPublicKey() {
		return publicKey;
	}
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}
	public String getCertificate() {
		return certificate;
	}
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
}
