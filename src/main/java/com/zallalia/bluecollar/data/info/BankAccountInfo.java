/*
 * Carries a bank account and its report flags, and makes both Parcelable so an account can be
 * passed inside an Android Parcel. writeToParcel and the Parcel constructor must write and read
 * the same fields in the same order. The reports list goes through ReportsBean's own Parcelable
 * code. CREATOR is the entry point the platform uses to rebuild instances. companyName,
 * bankTypeName and reports can only be read, while the other fields also have setters.
 */
package com.zallalia.bluecollar.data.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 银行账户
 */
public class BankAccountInfo implements Parcelable {
    private String id;
    private String companyName;
    /**
     * bankType is the only int field. It is written with writeInt in its slot between companyName
     * and bankTypeName, and must be read back with readInt in that same slot.
     */
    private int bankType;
    private String bankTypeName;
    private String userName;
    private String bankCode;
    private String openingBank;
    private String accountBalance;
    private String accountType;
    private String specialAccountType;
    private String salaryPayChannel;
    /**
     * Each element is a ReportsBean, so the list can be written with writeTypedList and rebuilt
     * with createTypedArrayList.
     */
    private List<ReportsBean> reports;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getBankType() {
        return bankType;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public String getBankTypeName() {
        return bankTypeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getSpecialAccountType() {
        return specialAccountType;
    }

    public void setSpecialAccountType(String specialAccountType) {
        this.specialAccountType = specialAccountType;
    }

    public String getSalaryPayChannel() {
        return salaryPayChannel;
    }

    public void setSalaryPayChannel(String salaryPayChannel) {
        this.salaryPayChannel = salaryPayChannel;
    }

    public List<ReportsBean> getReports() {
        return reports;
    }

    /**
     * The empty constructor lets callers build an instance field by field through the setters.
     */
    public BankAccountInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side but not the other shifts every later read.
     */
    protected BankAccountInfo(Parcel in) {
        this.id = in.readString();
        this.companyName = in.readString();
        this.bankType = in.readInt();
        this.bankTypeName = in.readString();
        this.userName = in.readString();
        this.bankCode = in.readString();
        this.openingBank = in.readString();
        this.accountBalance = in.readString();
        this.accountType = in.readString();
        this.specialAccountType = in.readString();
        this.salaryPayChannel = in.readString();
        // createTypedArrayList rebuilds each element through ReportsBean.CREATOR, matching the
        // writeTypedList call in writeToParcel.
        this.reports = in.createTypedArrayList(ReportsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.companyName);
        dest.writeInt(this.bankType);
        dest.writeString(this.bankTypeName);
        dest.writeString(this.userName);
        dest.writeString(this.bankCode);
        dest.writeString(this.openingBank);
        dest.writeString(this.accountBalance);
        dest.writeString(this.accountType);
        dest.writeString(this.specialAccountType);
        dest.writeString(this.salaryPayChannel);
        // writeTypedList writes the list size and then each element through its own writeToParcel.
        // A null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.reports);
    }

    public static final Creator<BankAccountInfo> CREATOR = new Creator<BankAccountInfo>() {
        @Override
        public BankAccountInfo createFromParcel(Parcel source) {
            return new BankAccountInfo(source);
        }

        @Override
        public BankAccountInfo[] newArray(int size) {
            return new BankAccountInfo[size];
        }
    };

    /**
     * Adds Parcelable to ReportInfo so report entries can travel inside a BankAccountInfo parcel.
     * Only the name and the report flag are written, so any other value ReportInfo holds is not
     * carried across.
     */
    public static class ReportsBean extends ReportInfo implements Parcelable {
        public ReportsBean() {
        }

        protected ReportsBean(Parcel in) {
            setReprotName(in.readString());
            // The flag is stored as one byte, 1 for true and 0 for false. Any nonzero byte reads
            // back as true.
            setIsReport(in.readByte() != 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(getReprotName());
            dest.writeByte(getIsReport() ? (byte) 1 : (byte) 0);
        }

        public static final Creator<ReportsBean> CREATOR = new Creator<ReportsBean>() {
            @Override
            public ReportsBean createFromParcel(Parcel source) {
                return new ReportsBean(source);
            }

            @Override
            public ReportsBean[] newArray(int size) {
                return new ReportsBean[size];
            }
        };

        /**
         * Gives another accessor for the same flag that getIsReport returns.
         */
        public boolean isReport() {
            return getIsReport();
        }
    }
}
