// Stand-in for the io.fenteno in-app subscription SDK (not served): the Google Play store connector, which sells nothing here.
package io.fenteno.google

class GoogleStore
