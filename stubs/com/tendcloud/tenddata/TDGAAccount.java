// Replacement for TalkingData's account: its settings are logged as events.
package com.tendcloud.tenddata;

public class TDGAAccount {
    public enum AccountType { ANONYMOUS }

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.event("setAccount", accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType type) {
        TalkingDataGA.event("setAccountType", accountId, type);
    }

    public void setGameServer(String gameServer) {
        TalkingDataGA.event("setGameServer", accountId, gameServer);
    }
}
