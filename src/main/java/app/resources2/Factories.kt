package app.resources2

import j1.a_2
import j1.t_2

abstract class Factories {
    companion object {
        val primaryFactory: t_2
            get() = a_2(ViewIds.primaryId)

        val secondaryFactory: t_2
            get() = a_2(ViewIds.secondaryId)
    }
}
