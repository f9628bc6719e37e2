/*
 * Holds one process-wide collection of account sections that callers read and modify directly. The
 * copy-on-write list lets iteration run while others change it.
 */
package registry;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import account.AccountSection;

public class AccountRegistry {

    private static final AccountRegistry instance = new AccountRegistry();

    private final Collection<AccountSection> sections = new CopyOnWriteArrayList<>();

    public static AccountRegistry getInstance() {
        return instance;
    }

    public Collection<AccountSection> getSections() {
        return sections;
    }
}
