/*
 * Shared referential handlers over the sector table keyed by id, plus two aliases.
 */
package sector

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.sector.domain.Sector
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import play.api.libs.json.Reads
import util.Referential

class SectorController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[Sector](db, "sector", "id") {
  /**
   * The Sector format, used as a plain Reads.
   */
  val readUpdateSector: Reads[Sector] = Sector.format
  val getSector = get _
}
