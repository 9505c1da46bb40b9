/*
 * Exposes one handler that lists every stationType row unchanged.
 */
package stationType

import fr.aquasys.daeau.Daeau
import javax.inject.Inject
import util.Referential.list

class StationTypeController @Inject()(implicit db: Daeau) {
  val getStationTypes = list("stationType")
}
