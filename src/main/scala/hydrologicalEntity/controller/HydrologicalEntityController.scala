/*
 * Hydrological-entity referential keyed by code. It adds read-only lists of natures, states,
 * statuses, structures and types, each built by list from its own table.
 */
package hydrologicalEntity.controller

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.hydroEntity.HydroEntity
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential
import util.Referential.list

class HydrologicalEntityController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[HydroEntity](db, "hydrologicalEntity", "code") {
  val getAllNatures = list("hydrologicalEntityNature")
  val getAllStates = list("hydrologicalEntityState")
  val getAllStatus = list("hydrologicalEntityStatus")
  val getAllStructures = list("hydrologicalEntityStructure")
  val getAllTypes = list("hydrologicalEntityType")
}
