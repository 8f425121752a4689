package com.syrelia.financeplatform.utils;

/**
 * Plain text of an HTML fragment, for one-line previews in lists.
 */
public class ReduceHtml2Text {

    /**
     * Drops scripts, styles and every tag, turns the common entities back into characters and
     * trims the result.
     */
    public static String removeHtmlTag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?is)<script[^>]*>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*>.*?</style>", "")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&")
                .trim();
    }
}
