/*
 * Contact groups are kept as raw JSON rows keyed by id. Every handler except getTable first builds
 * one group object from the message's contactGroup, contacts and user, then reads, inserts,
 * updates or deletes with it.
 */
package contact.controller

import fr.aquasys.daeau.{Daeau, Table}
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential
import play.api.libs.functional.syntax._
import play.api.libs.json._

/** The contact groups, each row a group with its id, a name and the ids of its contacts. */
class ContactGroupController @Inject()(implicit db: Daeau, logUtil: LogUtil)
  extends Referential[JsObject](db, "contactGroup", "id")(Daeau.rowFormat, logUtil) {
  /** The group, its contacts and the user. */
  val contactGroupParamsUserReads: Reads[(JsObject, Seq[Int], String)] =
    ((__ \ "contactGroup").read[JsObject] and (__ \ "contacts").readWithDefault(Seq.empty[Int]) and (__ \ "user").read[String]).tupled

  /**
   * The "contacts" and "user" fields replace any fields of the same name inside contactGroup,
   * because ++ lets the right side win. When the message has no contacts, the list is empty.
   */
  private def withGroup(message: JsValue)(action: JsObject => JsValue) =
    answer(message, contactGroupParamsUserReads) { case (group, contacts, user) =>
      action(group ++ Json.obj("contacts" -> contacts, "user" -> user))
    }

  /**
   * Gives the same reply as the inherited getAll, under the name the group table view calls.
   */
  def getTable(message: JsValue, headers: Map[String, Any], module: String, user: String): String = getAll(message, headers, module, user)

  override def get(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // Only the key taken from the merged group is used. The reader still needs contactGroup and
    // user in the message, so get and delete fail to read without them.
    withGroup(message)(group => Json.toJson(table.get(table.keyOf(group))))

  override def create(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    withGroup(message)(group => Json.obj("insert" -> table.insertRow(group)))

  def set(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // Updating goes through set rather than the inherited update, so the merged contacts and user
    // are written with the group.
    withGroup(message)(group => Json.obj("update" -> table.update(group)))

  override def delete(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    withGroup(message)(group => Json.obj("value" -> table.delete(table.keyOf(group))))
}
