/*
 * getAll lists the qualitometerQuality table through list.
 */
package quality.state

import fr.aquasys.daeau.Daeau
import javax.inject.Inject
import util.Referential.list

class QualitometerQualityController @Inject()(implicit db: Daeau) {
  val getAll = list("qualitometerQuality")
}
