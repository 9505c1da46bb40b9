/*
 * Read-only lists for altimetric systems: each field is a handler that list builds from the name
 * of one table.
 */
package altimetricSystem

import fr.aquasys.daeau.Daeau
import javax.inject.Inject
import util.Referential.list

class AltimetricSystemController @Inject()(implicit db: Daeau) {
  val getProductionModes = list("productionMode")
  val getNatures = list("altimetricSystemNature")
  val getAltimetricSystem = list("altimetricSystem")
}
