/*
 * Pulls a named list from the referential server in pages and upserts each page into the given
 * table. It then stamps the SANDRE field's referential row and replies with summed update and
 * insert counts.
 */
package util

import fr.aquasys.daeau.Table
import fr.aquasys.rabbitmq.util.ErrorUtil.getJsonError
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import org.joda.time.DateTime
import play.api.Configuration
import play.api.libs.json._
import play.api.libs.ws.WSClient
import sandre.dao.ReferentialSandreCodeDao
import sandre.model.ReferentialSandreCode

import scala.concurrent.Await
import scala.concurrent.duration._
import scala.util.Try

/** The synchronise routes, as TaxonController.synchro does it, from the referential server's list `name`. */
class Synchro @Inject()(ws: WSClient, configuration: Configuration, referentialSandreCodeDao: ReferentialSandreCodeDao, logUtil: LogUtil) {
  /**
   * The message must hold field and user. If insertAndUpdate is missing, false is passed to
   * table.synchro.
   */
  def apply[T: Reads](message: JsValue, name: String, table: Table[T]): String =
    message.validate(ReferentialSandreCode.fieldUserReads).fold(
      _ => getJsonError(logUtil, s"Can't get user for update $name referential", 400),
      { case (field, user, insertAndUpdate) =>
        // Requests ten pages at offsets 0, 5000, …, 45000, whatever the earlier pages returned. A
        // page that fails to fetch or parse is logged and counts as (0, 0).
        val counts = (0 until 50000 by 5000).map { offset =>
          val url = s"${configuration.get[String]("referential.url")}/data/referential/$name?offset=$offset"
          // Await stops waiting after 8 minutes, well before the 15-minute request timeout.
          Try(Await.result(ws.url(url).withRequestTimeout(15 minutes).get(), 8 minutes).json.as[Seq[T]])
            .fold(e => { logUtil.error(s"$url: $e"); (0, 0) }, table.synchro(_, insertAndUpdate.getOrElse(false)))
        }
        // Only an existing row for the field is updated, with version 3.1, the current time and
        // the caller. No row is created for an unknown field.
        referentialSandreCodeDao.get(field).foreach(code =>
          referentialSandreCodeDao.update(code.copy(version = Some("3.1"), updateDate = Some(DateTime.now()), user = Some(user))))
        // Each page's pair is read as (update, insert).
        Json.obj("update" -> counts.map(_._1).sum, "insert" -> counts.map(_._2).sum).toString
      })
}
