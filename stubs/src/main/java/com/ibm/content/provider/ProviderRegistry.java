// Stand-in for the content manager's provider registry (com.ibm.content.provider.ProviderRegistry):
// the one provider is the folder on disk.
package com.ibm.content.provider;

public class ProviderRegistry {

    private static final ProviderRegistry INSTANCE = new ProviderRegistry();
    private final Provider defaultProvider = new Provider();

    public static ProviderRegistry getInstance() {
        return INSTANCE;
    }

    public Provider getDefaultProvider() {
        return defaultProvider;
    }
}
