/*
 * Exposes two list handlers, one over qualitometerType rows and one over piezometerType rows.
 */
package typeStation

import fr.aquasys.daeau.Daeau
import javax.inject.Inject
import util.Referential.list

class TypeStationController @Inject()(implicit db: Daeau) {
  val getQualitometerType = list("qualitometerType")
  val getPiezometerType = list("piezometerType")
}
