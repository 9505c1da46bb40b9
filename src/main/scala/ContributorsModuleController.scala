/*
 * Exposes the contributor referential over RPC: initRPC2 pairs the routes ContributorController
 * builds for six routing keys with the contributor RPC name and the RPC exchange.
 */
import contributor.ContributorController
import fr.aquasys.rabbitmq.api.RPC2
import fr.aquasys.rabbitmq.api.RoutingStore.RPC_EXCHANGE
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import javax.inject.{Inject, Singleton}
import play.api.Configuration

@Singleton
class ContributorsModuleController @Inject()(implicit contributorController: ContributorController, configuration: Configuration) extends RPC2 {
  /**
   * The keys go in the order all-read, read, count, create, update, delete.
   */
  override def initRPC2() = (configuration, REFERENCIAL_CONTRIBUTOR_RPC, RPC_EXCHANGE, contributorController.routes(
    CONTRIBUTOR_ALL_READ, CONTRIBUTOR_READ, CONTRIBUTOR_COUNT, CONTRIBUTOR_CREATE, CONTRIBUTOR_UPDATE, CONTRIBUTOR_DELETE))
}
