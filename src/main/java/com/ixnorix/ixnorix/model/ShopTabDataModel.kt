/*
 * Carries one shop tab, a list of coin types plus an Int or string icon and title, across Android
 * Parcels. writeToParcel and the Parcel constructor must keep the same order: list size and
 * entries, then two flagged Ints, then two strings.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable

data class ShopTabDataModel(
    val coinTypesList: List<CoinTypes>,
    val tabIcon: Int?,
    val tabTitle: Int?,
    val dynamicTabIcon: String? = null,
    val dynamicTabTitle: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<CoinTypes>().apply {
            // Reads as many CoinTypes entries as the leading count written by writeToParcel, each
            // through CoinTypes' own creator.
            repeat(parcel.readInt()) {
                add(CoinTypes.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(coinTypesList.size)
        coinTypesList.forEach {
            it.writeToParcel(parcel, flags)
        }
        // A null Int is written as a single 0 flag, and a value as a 1 flag followed by the Int,
        // so tabIcon 5 becomes 1, 5.
        if (tabIcon != null) {
            parcel.writeInt(1)
            parcel.writeInt(tabIcon)
        } else {
            parcel.writeInt(0)
        }
        if (tabTitle != null) {
            parcel.writeInt(1)
            parcel.writeInt(tabTitle)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(dynamicTabIcon)
        parcel.writeString(dynamicTabTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopTabDataModel> {
        override fun createFromParcel(parcel: Parcel): ShopTabDataModel {
            return ShopTabDataModel(parcel)
        }

        override fun newArray(size: Int): Array<ShopTabDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
