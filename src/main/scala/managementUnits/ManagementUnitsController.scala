/*
 * Management-unit referential keyed by id. It adds aliases for the inherited handlers and a second
 * table of restrictions, which can be listed in full or written in a batch.
 */
package managementUnits

import fr.aquasys.daeau.referentials.managementUnits.model.{ManagementUnit, ManagementUnitRestriction}
import fr.aquasys.daeau.{Daeau, Table}
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import play.api.libs.json.{JsValue, Json, Reads}
import util.Referential

class ManagementUnitsController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[ManagementUnit](db, "managementUnit", "id") {
  private val restrictions = new Table[ManagementUnitRestriction](db, "managementUnitRestriction", "id")

  val getAllManagementUnits = getAll _
  val getManagementUnit = get _
  val updateManagementUnit = update _
  val createManagementUnit = create _

  def getAllManagementUnitsRestrictions(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // The message is never read, and every restriction is returned.
    Json.toJson(restrictions.getAll).toString

  /** Writes the restrictions given, those that are new included. */
  def updateManagementsUnitsRestrictions(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, Reads.seq(ManagementUnitRestriction.managementUnitFormat)) { rows =>
      // With insertNew set, restrictions not yet stored can count among the inserts, and the reply
      // gives both counts.
      val (updates, inserts) = restrictions.synchro(rows, insertNew = true)
      Json.obj("update" -> updates, "insert" -> inserts)
    }
}
