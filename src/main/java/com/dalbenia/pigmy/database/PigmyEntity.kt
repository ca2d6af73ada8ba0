/*
 * One collection entry in pigmy_table. The same object serves as a Room row and as a Gson JSON
 * model. Fields without @SerializedName keep their field names in JSON.
 */
package com.dalbenia.pigmy.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "pigmy_table")
class PigmyEntity {
    // THIS IS  NOT COMPOSITE KEY BUT ENTRY NUMBER OF THE COLLECTION
    // (1,2,32.... an so on)
    @PrimaryKey(autoGenerate = true)
    var id = 0

    @SerializedName("collectionMasterId")
    var collectionMasterId = ""

    @SerializedName("collectedEmpId")
    var collectedEmpId = ""

    /**
     * Amount is held as a whole number, while currBal is text, which
     * updateTransactionCurrentBalance overwrites by transactionId.
     */
    @SerializedName("amount")
    var amount = 0

    //THIS IS CUSTOMER  ACCOUNT NO.
    @SerializedName("accountNumber")
    var accountNumber = ""

    @SerializedName("pigmyAccountNumber")
    var pigmyAccountNumber = ""

    @SerializedName("createdDate")
    var createdDate = ""

    @SerializedName("transactionId")
    var transactionId = ""

    /**
     * getPigmyCollectionRecord returns only rows whose updateStatus equals the text 'Null'.
     */
    @SerializedName("updateStatus")
    var updateStatus = ""

    @SerializedName("name")
    var name = ""

    @SerializedName("currBal")
    var currBal = ""

    @SerializedName("agentId")
    var agentId = ""

    //THIS IS ACCOUNT OPENING DATE
    @SerializedName("accountOpeningDate")
    var accountOpeningDate = ""

    //THIS IS MOBILE NUMBER
    @SerializedName("mobileNumber")
    var mobileNumber = ""

    /**
     * These three nullable columns were added by migration 1→2 with DEFAULT null, matching the
     * declared defaultValue.
     */
    @ColumnInfo(name = "branch", defaultValue = "null")
    var branch: String? = null

    @ColumnInfo(name = "entityId", defaultValue = "null")
    var entityId: String? = null


    @ColumnInfo(name = "entity", defaultValue = "null")
    var entity: String? = null

    /**
     * Added by migrations 2→3 and 3→4 as NOT NULL DEFAULT '', which matches these non-null fields
     * with empty defaults.
     */
    @SerializedName("type")
    var type = ""

    @SerializedName("mode")
    var mode = ""

}
