/*
 * Describes a purchasable coin package with price, VAT, bonus, status, payment type, bank codes,
 * product id and tab order, read from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same thirteen fields in the
 * same order. Nullable strings and the bank list carry their own null markers, while tabOrder
 * needs an explicit presence int.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CoinTypes(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("description")
        val description: String = "",
        @SerializedName("coin_amount")
        val coinAmount: Int = 0,
        @SerializedName("price")
        val price: Float = 0.0f,
        @SerializedName("vat_percent")
        val vat: Float = 0.0f,
        @SerializedName("type")
        val type: String = "",
        @SerializedName("save")
        val save: Float = 0.0f,
        @SerializedName("bonus")
        var bonus: Int = 0,
        @SerializedName("status")
        var status: Int = 0,
        @SerializedName("pay_type")
        val payType: String? = null,
        @SerializedName("bank_codes")
        var banks: List<String>? = null,
        @SerializedName("product_id")
        var productId: String? = null,
        @SerializedName("tab_order")
        var tabOrder: Int? = null

) : Parcelable {
    /**
     * Reads in writeToParcel's order. description and type use !! because writeToParcel always
     * writes them from non-null properties, while payType, productId and banks may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(description)
        parcel.writeInt(coinAmount)
        parcel.writeFloat(price)
        parcel.writeFloat(vat)
        parcel.writeString(type)
        parcel.writeFloat(save)
        parcel.writeInt(bonus)
        parcel.writeInt(status)
        parcel.writeString(payType)
        // A null list is written as a length marker that createStringArrayList turns back into
        // null.
        parcel.writeStringList(banks)
        parcel.writeString(productId)
        // Presence flag for tabOrder: 1 followed by the value, or 0 with nothing after it. For
        // example, 5 is written as 1 then 5, and null as just 0.
        if (tabOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
        }
        tabOrder?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoinTypes> {
        override fun createFromParcel(parcel: Parcel): CoinTypes {
            return CoinTypes(parcel)
        }

        override fun newArray(size: Int): Array<CoinTypes?> {
            return arrayOfNulls(size)
        }
    }

}
