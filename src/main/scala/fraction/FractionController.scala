/*
 * Fraction referential served by Referential as it stands, over table fraction keyed by code.
 */
package fraction

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.fraction.model.Fraction
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential

class FractionController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[Fraction](db, "fraction", "code")
