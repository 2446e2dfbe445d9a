package unnamed;

/**
 * Strings of the support mail and the subscription terms, as aliases of the generated R.
 */
public final class MailStringRes {
    /**
     * Same values as R.string; a renamed string resource must be renamed here as well.
     */
    public static final int default_send_mail_footer_format = R.string.default_send_mail_footer_format;
    public static final int default_send_mail_subject_format = R.string.default_send_mail_subject_format;
    public static final int default_send_mail_title = R.string.default_send_mail_title;
    public static final int subscription_term = R.string.subscription_term;
}
