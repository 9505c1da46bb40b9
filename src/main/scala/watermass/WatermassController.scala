/*
 * Shared referential handlers over the watermass table, whose Watermass rows are keyed by code.
 */
package watermass

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.watermass.model.Watermass
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential

class WatermassController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[Watermass](db, "watermass", "code")
