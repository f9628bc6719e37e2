/*
 * Application entry class that adds nothing to BaseApplication's own behaviour.
 */
package fr.alrimex.edito

import app.resources2.BaseApplication

class RugbyramaApplication : BaseApplication()
