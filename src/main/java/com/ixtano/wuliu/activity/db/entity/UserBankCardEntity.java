/*
 * Serializable data holder for a user's bank card, with one method for display text.
 */
package com.ixtano.wuliu.activity.db.entity;

import com.ixtano.wuliu.activity.util.StringUtil;

import java.io.Serializable;

public class UserBankCardEntity implements Serializable {

    public String id;
    public String createDt;
    public String cardName;
    public String bankName;
    public String memberId;
    public String bankLogo;
    public String cardNo;
    public String idCard;


    /**
     * Masked card number, then "-" and the bank name, then "-" and the card name, each only when
     * non-empty; for example, only a card name "Y" gives "-Y".
     */
    public String getCardStr() {
        String cardStr = "";
        if (!StringUtil.isNullOrEmpty(cardNo)) {
            cardStr += StringUtil.getMaskCardNoStr(cardNo);
        }

        if (!StringUtil.isNullOrEmpty(bankName)) {
            cardStr += "-" + bankName;
        }

        if (!StringUtil.isNullOrEmpty(cardName)) {
            cardStr += "-" + cardName;
        }

        return cardStr;
    }
}
