/*
 * Carries two separate flags, certification passed and documents submitted, which both start false
 * and can be set in any combination.
 */
package com.belnorex.meng.model.dynamic;

/**
 * 是否有认证通过,是否提交过资料
 */
public class DynamicCertification {
	/**
	 * 是否有认证通过
	 */
	private boolean hasCertification;
	/**
	 * 是否提交过资料
	 */
	private boolean submitCertification;

	public boolean isHasCertification() {
		return hasCertification;
	}

	public void setHasCertification(boolean hasCertification) {
		this.hasCertification = hasCertification;
	}

	public boolean isSubmitCertification() {
		return submitCertification;
	}

	public void setSubmitCertification(boolean submitCertification) {
		this.submitCertification = submitCertification;
	}

}
