/*
 * Holds no state; its only member is a constructor taking a DefaultUserProvider.
 */
package app.optional.share;

public class ShareUserProvider {

    public ShareUserProvider(DefaultUserProvider userProvider) {
    }
}
