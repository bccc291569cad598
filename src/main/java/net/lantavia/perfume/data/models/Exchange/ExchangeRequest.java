/*
 * Request body carrying language, customer, data type, order number, item count and a note.
 * Callers set each field, and Gson writes it under the key in its @SerializedName annotation.
 * Every field, including the order number and item count, is a String, so the caller formats
 * numbers before setting them and no range check happens here.
 */
package net.lantavia.perfume.data.models.Exchange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExchangeRequest implements Serializable{
    private final static long serialVersionUID = 2187903429044058936L;
    /**
     * Any field left unset stays null, and Gson with default settings omits null fields from its
     * output rather than writing them.
     */
    @SerializedName("LangId")
    @Expose
    private String langId;
    @SerializedName("CustomerId")
    @Expose
    private String customerId;
    @SerializedName("DataType")
    @Expose
    private String dataType;
    @SerializedName("OrderNo")
    @Expose
    private String orderNo;
    @SerializedName("ItemsCount")
    @Expose
    private String itemsCount;
    @SerializedName("Note")
    @Expose
    private String note;

    public String getLangId() {
        return langId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(String itemsCount) {
        this.itemsCount = itemsCount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
