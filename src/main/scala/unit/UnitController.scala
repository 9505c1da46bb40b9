/*
 * Shared referential handlers over the unit table, whose MeasureUnit rows are keyed by code.
 */
package unit

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.unit.model.MeasureUnit
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential

class UnitController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[MeasureUnit](db, "unit", "code")
