/*
 * Resources are stored as raw JSON rows keyed by id, each tagged with a user and a module. getAll
 * filters on those two tags, while insert and update read a ResourceInput and add or keep the id.
 */
package resource.controller

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.resource.domain.ResourceInput
import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.utils.CommonReadUtil.{idReads, userModuleReads}
import javax.inject.Inject
import util.Referential
import play.api.libs.functional.syntax._
import play.api.libs.json._

/** The resources of each user and module, each row a ResourceInput with its id. */
class ResourceController @Inject()(implicit db: Daeau, logUtil: LogUtil)
  extends Referential[JsObject](db, "resource", "id")(Daeau.rowFormat, logUtil) {
  val resourceReads: Reads[Int] = idReads
  /**
   * Reads "id" through idReads and the ResourceInput under "resource", then sets the row's "id" to
   * that number, replacing any id the input carried.
   */
  val resourceUpdateReads: Reads[JsObject] =
    (idReads and (__ \ "resource").read(ResourceInput.resourceInputWrites))((id, input) => Json.toJsObject(input) + ("id" -> JsNumber(id)))

  override def getAll(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, userModuleReads) { case (resourceUser, resourceModule) =>
      // The user and module come from the message, not from the RPC user argument, and both must
      // match exactly as strings.
      Json.toJson(table.getAll.filter(row => row.value.get("user").contains(JsString(resourceUser)) && row.value.get("module").contains(JsString(resourceModule))))
    }

  val getResource = get _
  val deleteResource = delete _

  def insertResource(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, ResourceInput.resourceInputWrites)(input => Json.obj("insert" -> table.insertRow(Json.toJsObject(input))))

  def updateResource(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, resourceUpdateReads)(row => Json.obj("update" -> table.update(row)))
}
