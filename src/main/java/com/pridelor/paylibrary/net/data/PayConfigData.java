/*
 * Mutable settings holder for the payment screens: an open switch, icon and HTML strings, the list
 * of allowed payment types and a must-pay flag. PaySuccessActivity reads successHtml from the
 * stored instance and finishes at once when none is stored.
 */
package com.pridelor.paylibrary.net.data;

import java.util.List;

public class PayConfigData {

	/**
	 * Public tags for the two payment type values named in the payTypeList comment.
	 */
	public static final String PAY_WX = "Wx";
	public static final String PAY_ALI = "Alipay";

	private boolean isOpen;
	private String entryIcon; //入口图标
	private String buyIcon; //购买页面图标
	private String successIcon; //成功页面图标
	private String buyHtml; //购买页面HTML
	private String successHtml; //成功页面HTML
	private List<String> payTypeList; //支付方式，Wx/Alipay
	private boolean isMustPay = true; //是否必须支付，默认必须支付
	public String getBuyHtml() {
		return buyHtml;
	}

	public String getBuyIcon() {
		return buyIcon;
	}

	public String getEntryIcon() {
		return entryIcon;
	}

	public List<String> getPayTypeList() {
		return payTypeList;
	}

	public String getSuccessHtml() {
		return successHtml;
	}

	public String getSuccessIcon() {
		return successIcon;
	}

	/**
	 * Returns true unless setMustPay(false) was called, because this field starts true while
	 * isOpen starts false.
	 */
	public boolean isMustPay() {
		return isMustPay;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setBuyHtml(String buyHtml) {
		this.buyHtml = buyHtml;
	}

	public void setBuyIcon(String buyIcon) {
		this.buyIcon = buyIcon;
	}

	public void setEntryIcon(String entryIcon) {
		this.entryIcon = entryIcon;
	}

	public void setMustPay(boolean mustPay) {
		isMustPay = mustPay;
	}

	public void setOpen(boolean open) {
		isOpen = open;
	}

	public void setPayTypeList(List<String> payTypeList) {
		this.payTypeList = payTypeList;
	}

	public void setSuccessHtml(String successHtml) {
		this.successHtml = successHtml;
	}

	public void setSuccessIcon(String successIcon) {
		this.successIcon = successIcon;
	}

	/**
	 * isMustPay is left out, so two configs differing only in that flag print the same.
	 */
	@Override
	public String toString() {
		return "PayConfigData{" +
				"isOpen=" + isOpen +
				", entryIcon='" + entryIcon + '\'' +
				", buyIcon='" + buyIcon + '\'' +
				", successIcon='" + successIcon + '\'' +
				", buyHtml='" + buyHtml + '\'' +
				", successHtml='" + successHtml + '\'' +
				", payTypeList=" + payTypeList +
				'}';
	}
}
