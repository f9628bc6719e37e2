/*
 * Prepares HTML strings for display and for script injection. normalizeDocument ensures there is
 * an html wrapper and a head element, and the inject methods then place a script tag inside that
 * head. When no head tag can be found, insertIntoHead puts the tag at the very start or end of the
 * string instead.
 */
package web

object HtmlPage {

    @JvmStatic
    fun normalizeDocument(source: String): String {
        // Case-insensitive replacement lowercases the key tags, so "<HEAD>" becomes "<head>" and
        // the later case-sensitive checks match it.
        var result =
            source.replace("<html", "<html", ignoreCase = true)
                .replace("<head", "<head", ignoreCase = true)
                .replace("</head>", "</head>", ignoreCase = true)
                .replace("<body", "<body", ignoreCase = true)
                .replace("</body>", "</body>", ignoreCase = true)
                .replace("</html>", "</html>", ignoreCase = true)

        // should be html format
        if (!result.contains("<html")) {
            // Also add must be with-viewport
            result = "<!DOCTYPE html>" +
                    "<html>" +
                    "<head>" +
                    "<meta name=\"viewport\" content=\"initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>" +
                    "</head>" +
                    "<body style=\"text-align:center;margin:0\">" +
                    result +
                    "</body>" +
                    "</html>"
        }

        // HTML should contain a head tag
        if (!result.contains("</head>")) {
            // Reached only when an html tag exists but no closing head tag does; for example,
            // "<html><body>x" becomes "<html><head></head><body>x".
            result = result.replace("<body", "<head></head><body", ignoreCase = false)
        }

        return result
    }


    /**
     * Insert a script in HTML page
     */
    @JvmStatic
    fun injectScript(source: String, scriptContent: String, inHead: Boolean): String {
        return insertIntoHead(source, "<script>$scriptContent</script>", inHead)
    }

    @JvmStatic
    fun injectScriptUrl(source: String, scriptUrl: String, inHead: Boolean): String {
        return insertIntoHead(source, "<script src=\"$scriptUrl\"></script>", inHead)
    }

    /**
     * Inserts the content in the head section of the document
     */
    @JvmStatic
    private fun insertIntoHead(source: String, content: String, inHead: Boolean): String {
        var result = if (inHead) {
            // insert at start of head
            Regex("(<head[^>]*>)").replace(source, "$1" + Regex.escapeReplacement(content))
        } else {
            // append to end of head
            source.replace("</head>", "${content}</head>")
        }

        // With no head tag present, fall back to the start or end of the document.
        if (!result.contains(content)) {
            result = if (inHead) {
                content + result
            } else {
                result + content
            }
        }

        return result
    }
}
